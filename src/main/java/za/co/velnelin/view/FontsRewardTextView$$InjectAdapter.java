/*
 * Dagger members-injection binding that sets the mTypeFaceManager field of FontsRewardTextView.
 * attach must run first, because it asks the linker for the TypeFaceManager binding.
 * getDependencies reports that binding to Dagger, and injectMembers copies its instance into the
 * view.
 */
package za.co.velnelin.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.util.TypeFaceManager;

/**
 * The type Fonts reward text view$$ inject adapter.
 */
public final class FontsRewardTextView$$InjectAdapter extends Binding<FontsRewardTextView> implements MembersInjector<FontsRewardTextView> {
	private Binding<TypeFaceManager> mTypeFaceManager;

	/**
	 * Instantiates a new Fonts reward text view$$ inject adapter.
	 */
	public FontsRewardTextView$$InjectAdapter() {
		// A null provide key with a "members/" key makes this binding inject fields only and never
		// construct views. false marks it as not a singleton.
		super(null, "members/za.co.velnelin.view.FontsRewardTextView", false, FontsRewardTextView.class);
	}

	@Override
	public void attach(Linker linker) {
		mTypeFaceManager =
				(Binding<TypeFaceManager>) linker.requestBinding("za.co.velnelin.util.TypeFaceManager", FontsRewardTextView.class,
						getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mTypeFaceManager);
	}

	@Override
	public void injectMembers(FontsRewardTextView object) {
		// Depends on attach having stored the binding; before that, mTypeFaceManager is null and
		// this call throws NullPointerException.
		object.mTypeFaceManager = mTypeFaceManager.get();
	}
}
