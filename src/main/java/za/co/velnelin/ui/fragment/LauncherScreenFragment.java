/*
 * Shows a dialog that fetches the end-user terms over HTTP, displays them, and lets the user go on
 * to Google sign-in once the terms box is ticked. onCreateDialog builds the dialog, binds its
 * views and shows a spinner. If the network is available, it downloads the terms on a background
 * thread, and onPostExecute then shows the text, enables the checkbox and hides the spinner.
 * Ticking the checkbox enables the sign-in button, and pressing the button tells the host activity
 * through OnGooglePlusLoginListener and closes the dialog.
 */
package za.co.velnelin.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.RewardConfig;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.base.BaseDialogFragment;
import za.co.velnelin.util.NetworkState;

public class LauncherScreenFragment extends BaseDialogFragment{

    /**
     * Read once when the class loads; every dialog fetches from this address.
     */
    public static final String EULA = RewardConfig.getEulaUrl();

    @Inject NetworkState mNetworkState;
    @InjectView(R.id.sign_to_google) Button mSignToGoogle;
    @InjectView(R.id.reward_accept_terms) CheckBox mAcceptTerms;
    @InjectView(R.id.t_and_cs) TextView mTAndCs;
    @InjectView(R.id.progress_bar) CircularProgressBar mProgressBar;

    private OnGooglePlusLoginListener mListener;
    /**
     * Raw terms body as downloaded, before HTML parsing; it stays null until a fetch succeeds.
     */
    private String mTAndCsFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the listener, so a wrong host fails at attach time
        // rather than at the first button press.
        if(!(activity instanceof  OnGooglePlusLoginListener)){
            throw  new ClassCastException("Parent Should Implement listener");
        }

        mListener = (OnGooglePlusLoginListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a press after detach does nothing, since proceedWithGooglePlusLogin
        // checks for null.
        mListener = null;
    }

    @SuppressLint("NewApi")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.launcher_rewards_screen);
        // Must follow setContentView, because the bound views are looked up in the dialog's
        // content; the spinner calls below depend on it.
        ButterKnife.inject(this,dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new KeyListener());

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // Set Progress Bar Drawable
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);


        // With no network reported, no request is made, so the spinner stays visible and this code
        // does not enable the checkbox.
        if(mNetworkState.isNetworkAvailable()){
            // Get Terms And Condition
            new AsyncTask<Void,Void,String>(){
                @Override
                protected String doInBackground(Void... params) {
                    try {

                        URL url = new URL(EULA);
                        HttpURLConnection urlConnection;
                        urlConnection = (HttpURLConnection)url.openConnection();
                        urlConnection.setRequestMethod("GET");

                        // Blocks until the status is known, which is allowed because
                        // doInBackground runs off the main thread.
                        int statusCode = urlConnection.getResponseCode();

                        // Only 200 and 201 read a body; any other status falls through to return
                        // null.
                        switch (statusCode) {
                            case HttpURLConnection.HTTP_OK:
                            case HttpURLConnection.HTTP_CREATED:
                                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = br.readLine()) != null) {
                                    // Each line, the last included, gets a newline appended.
                                    sb.append(line).append("\n");
                                }
                                br.close();

                                return sb.toString();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String terms) {
                    // A null result, from an IOException or a non-success status, leaves the
                    // spinner showing and the checkbox untouched.
                    if(terms != null){
                        mTAndCsFile = terms;
                        mTAndCs.setText(Html.fromHtml(mTAndCsFile));
                        mAcceptTerms.setEnabled(true);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }.execute();


        }

        return dialog;
    }

    @OnCheckedChanged(R.id.reward_accept_terms)
    void toggleAcceptTerms(){
        if(mAcceptTerms.isChecked()){
            mSignToGoogle.setEnabled(true);
        }else{
            mSignToGoogle.setEnabled(false);
        }
    }

    @OnClick(R.id.sign_to_google)
    void proceedWithGooglePlusLogin(){
        // Acts only while attached; the host is told before the dialog is dismissed.
        if(mListener != null){
            mListener.onProceedGooglePlusLogin();
            dismiss();
        }
    }

    private class KeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean handled = false;
            // Every back-key event, down or up, dismisses the dialog and is reported as handled;
            // other keys fall through to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                dialog.dismiss();
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Implemented by the host activity to start Google sign-in after the terms are accepted.
     */
    public interface OnGooglePlusLoginListener{
        void onProceedGooglePlusLogin();
    }
}
