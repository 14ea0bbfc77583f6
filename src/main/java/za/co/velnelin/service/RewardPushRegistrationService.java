package za.co.velnelin.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Pair;

import java.util.ArrayList;

import za.co.immedia.gcmconnector.utils.RegistrationUtilities;
import za.co.velnelin.RewardConfig;
import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.util.HttpUtil;
import za.co.velnelin.util.RewardPreferences;

/**
 * Registers the device for push messages (or deregisters it) and tells the rewards server.
 */
public class RewardPushRegistrationService extends IntentService {

    private static final String ACTION_REGISTER = "register";
    private static final String ACTION_DEREGISTER = "deregister";
    private static final String EXTRA_REG_ID = "regid";

    public RewardPushRegistrationService() {
        super("RewardPushRegistrationService");
    }

    public static void sendRegistrationId(String regId, Context context) {
        context.startService(new Intent(context, RewardPushRegistrationService.class).putExtra(EXTRA_REG_ID, regId));
    }

    public static void startDeviceRegistration(Context context) {
        context.startService(new Intent(context, RewardPushRegistrationService.class).setAction(ACTION_REGISTER));
    }

    public static void startDeviceDeRegistration(Context context) {
        context.startService(new Intent(context, RewardPushRegistrationService.class).setAction(ACTION_DEREGISTER));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<Pair<String, String>> args;
        if (ACTION_DEREGISTER.equals(intent.getAction())) {
            RegistrationUtilities.clearRegistrationId(this);
            args = commandArgs(this, "pushderegister");
        } else {
            args = commandArgs(this, "pushregister");
            args.add(Pair.create("regid", ACTION_REGISTER.equals(intent.getAction())
                    ? RegistrationUtilities.register(this) : intent.getStringExtra(EXTRA_REG_ID)));
        }
        HttpUtil.post(this, RewardConfig.getApiEndpoint() + "command", args, null);
    }

    /**
     * cmd, pid, did and memberid of a background call.
     */
    static ArrayList<Pair<String, String>> commandArgs(Context context, String cmd) {
        ArrayList<Pair<String, String>> args = new ArrayList<>();
        args.add(Pair.create("cmd", cmd));
        args.add(Pair.create("pid", ApiManager.APP_ID));
        args.add(Pair.create("did", DeviceDetail.getDeviceSerialNumber()));
        args.add(Pair.create("memberid", new RewardPreferences(PreferenceManager.getDefaultSharedPreferences(context)).getMemberTokenId()));
        return args;
    }
}
