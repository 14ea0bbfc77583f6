/*
 * Binds WebViewDetailFragment into a Dagger 1 object graph. attach resolves the NetworkState
 * binding and the member injector of BaseEarnDetailFragment, and getDependencies lists both as
 * members-injection dependencies. get builds the fragment with its no-arg constructor, and
 * injectMembers sets mNetworkState before passing the object to the superclass injector. attach
 * has to run first, because both binding fields are null until then.
 */
package za.co.velnelin.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.ui.fragment.base.BaseEarnDetailFragment;
import za.co.velnelin.util.NetworkState;

public final class WebViewDetailFragment$$InjectAdapter extends Binding<WebViewDetailFragment> implements Provider<WebViewDetailFragment>, MembersInjector<WebViewDetailFragment> {
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseEarnDetailFragment> supertype;

  public WebViewDetailFragment$$InjectAdapter() {
    // The first key names the provided type and the members/ key names its field injection; false
    // marks the binding as not a singleton.
    super("za.co.velnelin.ui.fragment.WebViewDetailFragment", "members/za.co.velnelin.ui.fragment.WebViewDetailFragment", false, WebViewDetailFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", WebViewDetailFragment.class, getClass().getClassLoader());
    // The members/ key resolves the superclass's field injector, not an instance of it.
    supertype = (Binding<BaseEarnDetailFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseEarnDetailFragment", WebViewDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WebViewDetailFragment get() {
    WebViewDetailFragment result = new WebViewDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WebViewDetailFragment object) {
    object.mNetworkState = mNetworkState.get();
    // The superclass's inherited @Inject fields are filled only after mNetworkState is set.
    supertype.injectMembers(object);
  }
}
