/*
 * An empty subclass of BaseRewardFragment that adds no fields or behaviour.
 */
package za.co.velnelin.ui.fragment.base;

public class BaseEarnDetailFragment extends BaseRewardFragment {
}
