package za.co.velnelin.util;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.event.RewardPreferenceListeners;

/**
 * A {@code Binding<LoginHelper>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the members of a LoginHelper instance.
 * </ul>
 */
public final class LoginHelper$$InjectAdapter extends Binding<LoginHelper>
    implements MembersInjector<LoginHelper> {
    /**
     * Resolved in attach; it stays null until the linker has run.
     */
    private Binding<RewardPreferenceListeners> mRewardPref;

    public LoginHelper$$InjectAdapter() {
        // The key "members/..." marks a members-only binding. The null provide key means this
        // adapter cannot construct LoginHelper; it only fills fields.
        super(null, "members/za.co.velnelin.util.LoginHelper", false, LoginHelper.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override public void attach(Linker linker) {
        // The key string must match how RewardPreferenceListeners is bound in the module, or
        // linking fails.
        mRewardPref = (Binding<RewardPreferenceListeners>)
            linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners",
                LoginHelper.class, getClass().getClassLoader());
    }

    /**
     * Adds the bindings needed to inject the members of a LoginHelper
     * to the given set.
     */
    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        // Listed as a members dependency, so the linker resolves it before injectMembers runs.
        injectMembers.add(mRewardPref);
    }

    /**
     * Injects any member fields on the given instance.
     */
    @Override public void injectMembers(LoginHelper object) {
        // Writes the package-private field directly, which is why this adapter lives in the same
        // package as LoginHelper.
        object.mRewardPref = mRewardPref.get();
    }
}
