/*
 * Tracks one service binding per key and relays its connection callbacks to every
 * ServiceConnection held in connections. listener holds the state: 2 unbound, 3 binding, 1
 * connected. bind starts the bind and posts a delayed message 1 keyed by bindKey. Both callbacks
 * take the host's lock, cancel that message, store the binder and component name, notify each
 * connection and then set the state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBinding implements ServiceConnection {
    public final BindKey bindKey;
    public final HashMap connections;
    public boolean bound;
    public IBinder binder;
    public final ServiceHost host;
    public int listener;
    public ComponentName name;

    public ServiceBinding(ServiceHost processor,BindKey bindKey) {
        this.host = processor;
        this.bindKey = bindKey;
        this.connections = new HashMap();
        // Starts in the unbound state.
        this.listener = 2;
    }
    @Override
    public final void onServiceConnected(ComponentName componentName,IBinder iBinder) {
        synchronized (this.host.lock) {
            // Cancels the delayed message 1 that bind posted for this key.
            this.host.handler.removeMessages(1, this.bindKey);
            this.binder = iBinder;
            this.name = componentName;
            for (ServiceConnection onServiceConnected : (Collection<ServiceConnection>) this.connections.values()) {
                onServiceConnected.onServiceConnected(componentName, iBinder);
            }
            // The state switches to connected only after every connection has been notified, all
            // while the lock is held.
            this.listener = 1;
        }
    }
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.host.lock) {
            this.host.handler.removeMessages(1, this.bindKey);
            this.binder = null;
            this.name = componentName;
            for (ServiceConnection onServiceDisconnected : (Collection<ServiceConnection>) this.connections.values()) {
                onServiceDisconnected.onServiceDisconnected(componentName);
            }
            this.listener = 2;
        }
    }
    public final void bind(Executor executor,String str) {
        this.listener = 3; // state: binding
        // On API 31 and up, the VM policy is relaxed to permit unsafe intent launch only around
        // this bind. The finally block restores the saved policy even if bindService throws.
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        if(Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(policy).permitUnsafeIntentLaunch().build());
        }
        try {
            this.bound = this.host.connectionTracker.bindService(this.host.context, str, this.bindKey.createIntent(this.host.context), this, this.bindKey.bindFlags, executor);
            if (this.bound) {
                // A successful bind posts message 1 after bindTimeoutMillis; either connection
                // callback removes it.
                Message obtainMessage = this.host.handler.obtainMessage(1, this.bindKey);
                Handler handler = this.host.handler;
                handler.sendMessageDelayed(obtainMessage, this.host.bindTimeoutMillis);
            } else {
                this.listener = 2; // If the bind failed, set state back to unbound.
                // unbindService is still called after a failed bind, and any
                // IllegalArgumentException it throws is ignored.
                try {
                    ServiceHost serviceHost = this.host;
                    serviceHost.connectionTracker.unbindService(serviceHost.context, this);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        finally {
            StrictMode.setVmPolicy(policy);
        }
    }
}
