package za.co.velnelin.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import za.co.velnelin.R;
import za.co.velnelin.ui.fragment.HelpFragment;

/**
 * Hosts the help pages.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.help_container, new HelpFragment()).commit();
        }
    }
}
