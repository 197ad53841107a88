package cloud;

/** Cloud page calls a web view's host handles. */
public interface CloudJsCallBack {
    void buyCloudServiceByMoney(String functionId, String jsonInfo);

    void get4GDeviceListInfo(String functionId, String jsonInfo);

    void toFlowDetails(String functionId, String jsonInfo);
}
