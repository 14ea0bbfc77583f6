/*
 * Builds LauncherScreenFragment instances and fills their injected fields for the dependency
 * graph. The linker first calls attach to resolve the NetworkState binding and the members binding
 * of BaseDialogFragment. get and injectMembers read those bindings, so neither may be used before
 * attach has run. A fragment made by get goes through the same member injection as one passed in
 * from outside.
 */
package za.co.velnelin.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.ui.fragment.base.BaseDialogFragment;
import za.co.velnelin.util.NetworkState;

/**
 * A binding for {@code za.co.velnelin.ui.fragment.LauncherScreenFragment}.
 */
public final class LauncherScreenFragment$$InjectAdapter extends Binding<LauncherScreenFragment> implements Provider<LauncherScreenFragment>, MembersInjector<LauncherScreenFragment> {
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseDialogFragment> supertype;

  public LauncherScreenFragment$$InjectAdapter() {
    // Registers under both the provision key and the members key. The false flag marks the binding
    // as not a singleton, so each get makes a new fragment.
    super("za.co.velnelin.ui.fragment.LauncherScreenFragment", "members/za.co.velnelin.ui.fragment.LauncherScreenFragment", false, LauncherScreenFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", LauncherScreenFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseDialogFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseDialogFragment", LauncherScreenFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetworkState);
    // Both are member dependencies only; construction needs nothing, because the fragment is built
    // with its no-argument constructor.
    injectMembersBindings.add(supertype);
  }

  @Override
  public LauncherScreenFragment get() {
    LauncherScreenFragment result = new LauncherScreenFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LauncherScreenFragment object) {
    object.mNetworkState = mNetworkState.get();
    // Superclass fields are filled after this class's own field.
    supertype.injectMembers(object);
  }

}
