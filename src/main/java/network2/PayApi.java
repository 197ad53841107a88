package network2;

import com.torrelia.care.network.bean.PayforCardReq;
import com.torrelia.care.network.bean.PayforCardResp;
import com.torrelia.framwork.bean.cloud.SuborderReqBean;
import com.torrelia.framwork.bean.cloud.SuborderRespBean;
import com.torrelia.framwork.network.model.SubOrderV3ReqBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Order endpoints of the web host: create an order (v2, v3) and redeem a service card. */
public interface PayApi {
    @POST
    Call<SuborderRespBean> createSubOrder(@Url String url, @Body SuborderReqBean req);

    @POST
    Call<SuborderRespBean> createSubOrderV3(@Url String url, @Body SubOrderV3ReqBean req);

    @POST
    Call<PayforCardResp> payForCard(@Url String url, @Body PayforCardReq req);
}
