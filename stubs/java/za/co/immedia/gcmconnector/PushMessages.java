// Stand-in for the push service behind the private GCM connector: a push message reaches the
// app's push service as an Intent carrying the message's data as extras.
package za.co.immedia.gcmconnector;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushMessages {

    public static void deliverMessage(Context context, Class<? extends Service> pushService, Bundle data) {
        context.startService(new Intent(context, pushService).putExtras(data));
    }
}
