// Stand-in for MobTech SMSSDK (cn.smssdk.EventHandler): callback for SMS verification events.
package cn.smssdk;

public class EventHandler {
    public void onRegister() {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
