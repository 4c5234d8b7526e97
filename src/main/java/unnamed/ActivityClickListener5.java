package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.ProxyManagerActivity;

public final class ActivityClickListener5 implements View.OnClickListener {
    public final int kind;
    public final ProxyManagerActivity activity;

    public ActivityClickListener5(ProxyManagerActivity proxyManagerActivity, int i) {
        this.kind = i;
        this.activity = proxyManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 -> {
                int requestCode = ProxyManagerActivity.requestCode;
                activity.finish();
            }
            default -> activity.addProxyDialog.dismiss();
        }
    }
}
