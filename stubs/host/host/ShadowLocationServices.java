// Stand-in for Google Play services' fused location (a program on the phone, absent under Robolectric):
// a shadow whose client answers getLastLocation() with Android's LocationManager's last known location.
package host;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    // Any method except a no-argument getLastLocation throws
                    // UnsupportedOperationException in this stub, whereas the real Play services
                    // client also serves location updates, current-location requests and its other
                    // calls.
                    if (!method.getName().equals("getLastLocation") || args != null) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    Location last = null;
                    for (String provider : manager.getAllProviders()) {
                        Location location = manager.getLastKnownLocation(provider);
                        if (location != null && (last == null || location.getTime() > last.getTime())) {
                            last = location;
                        }
                    }
                    return Tasks.forResult(last);
                });
    }
}
