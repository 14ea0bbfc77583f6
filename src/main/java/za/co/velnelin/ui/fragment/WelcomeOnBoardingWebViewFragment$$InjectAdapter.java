package za.co.velnelin.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

/**
 * A binding representing an object's dependencies.
 * Used for resolving and injecting dependencies of an object.
 */
@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public final class WelcomeOnBoardingWebViewFragment$$InjectAdapter extends Binding<WelcomeOnBoardingWebViewFragment>
        implements MembersInjector<WelcomeOnBoardingWebViewFragment>, Provider<WelcomeOnBoardingWebViewFragment> {
    // This is the Dagger binding for the fragment's own @Inject field.
    private Binding<RewardPreferenceListeners> mRewardPref;
    // This is the members-injection binding of the superclass, so inherited @Inject fields are
    // filled too.
    private Binding<BaseRewardFragment> supertype;

    public WelcomeOnBoardingWebViewFragment$$InjectAdapter() {
        // The provider key is the class name and the members key has a "members/" prefix. False
        // marks the binding as not singleton, so each get() builds a new fragment.
        super("za.co.velnelin.ui.fragment.WelcomeOnBoardingWebViewFragment", "members/za.co.velnelin.ui.fragment.WelcomeOnBoardingWebViewFragment", false,
                WelcomeOnBoardingWebViewFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Both bindings are resolved when the graph is linked. They must be attached before get()
        // or injectMembers() runs.
        mRewardPref = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", WelcomeOnBoardingWebViewFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", WelcomeOnBoardingWebViewFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are members-only dependencies, and none is needed to construct the
        // fragment.
        injectMembersBindings.add(mRewardPref);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<WelcomeOnBoardingWebViewFragment>}.
     */
    @Override
    public WelcomeOnBoardingWebViewFragment get() {
        // The fragment is built with its no-argument constructor and then receives field
        // injection.
        WelcomeOnBoardingWebViewFragment result = new WelcomeOnBoardingWebViewFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code MembersInjector<WelcomeOnBoardingWebViewFragment>}.
     */
    @Override
    public void injectMembers(WelcomeOnBoardingWebViewFragment object) {
        object.mRewardPref = mRewardPref.get();
        // The subclass field is set first, then the superclass fields.
        supertype.injectMembers(object);
    }

}
