package com.torrelia.care.viewer.msg;

import com.hm.bean.BaseRequestModuleRootData;
import com.hm.bean.BaseResponseModulesData;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J:\u0010\t\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00020\b0\u00072\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u0005\u001a\u00020\u00042\b\b\u0003\u0010\u0006\u001a\u00020\u0002H\u00a7@\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000b\u00c0\u0006\u0003", d2 = {"Lcom/torrelia/care/viewer/msg/t1;",
        "", "", "authToken", "Lcom/hm/bean/BaseRequestModuleRootData;", "request", "version", "Lretrofit2/t;",
        "Lcom/hm/bean/BaseResponseModulesData;", "b",
        "(Ljava/lang/String;Lcom/hm/bean/BaseRequestModuleRootData;Ljava/lang/String;Lkotlin/coroutines/e;)Ljava/lang/Object;",
        "app_foreignRelease"}, mv = {2, 2, 0}, xi = 48)
public interface MessageApi {

    static Object queryListAndPicture$default(MessageApi messageApi, String authToken, BaseRequestModuleRootData request, String version, Continuation continuation, int defaultMask, Object superHandler) {
        if (superHandler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryListAndPicture");
        }
        // bit 4 marks the version argument as omitted
        if ((defaultMask & 4) != 0) {
            version = "3.0";
        }
        return messageApi.queryListAndPicture(authToken, request, version, continuation);
    }

    @POST("/GMModule/V3/Event/QueryListAndPicture")
    Object queryListAndPicture(@Header("Authorization") @NotNull String authToken, @Body @NotNull BaseRequestModuleRootData request, @Header("Ver") @NotNull String version, @NotNull Continuation<? super Response<BaseResponseModulesData<String>>> continuation);
}
