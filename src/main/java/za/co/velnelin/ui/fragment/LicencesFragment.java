package za.co.velnelin.ui.fragment;

/**
 * Shows the open-source licences, read from the asset "licences.txt".
 */
public class LicencesFragment extends CreditFragment {

    @Override
    protected String getAssetName() {
        return "licences.txt";
    }
}
