package com.live.common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.common.bean.mainpage.response.PopUpVO;
import com.live.common.bean.news.response.ArticleDetailResponse;
import com.live.common.bean.splash.SplashAdvertisingResponse;
import com.live.common.bean.usercenter.response.PushHistoryResponse;
import com.live.common.bean.login.UpdateUserResponse;
import com.live.common.di.JsonModule;
import com.live.common.manager.GSON;

import org.junit.Test;

/** Responses that the jobs read, parsed by the app's Gson and its Moshi (JsonModule). */
public class ResponseBeansJsonTest {

    @Test
    public void responsesParseIntoTheFieldsTheirCallersRead() throws Exception {
        String splash = "{\"code\":0,\"data\":{\"cover\":\"http://localhost/c.jpg\",\"url\":\"http://localhost/ad\"}}";
        String popUp = "{\"code\":0,\"data\":{\"title\":\"New\",\"button\":\"Update\",\"action\":\"sohu://com.sohu.mobile/native/upgrade\",\"times\":2,\"mode\":true}}";
        String article = "{\"code\":0,\"data\":{\"id\":\"9\",\"author\":{\"id\":3,\"name\":\"Ann\"},"
                + "\"article\":{\"id\":9,\"title\":\"T\",\"imagesDetail\":[{\"url\":\"http://localhost/i.png\",\"width\":640,\"height\":480}]}}}";
        String user = "{\"code\":0,\"data\":{\"userId\":\"u1\",\"passport\":\"p@x\",\"sohuAccount\":{\"accountId\":7,\"nickname\":\"N\",\"hasAccount\":true}}}";
        String pushes = "{\"code\":200,\"msg\":\"success\",\"data\":[{\"timeStamp\":\"1700000000000\",\"messageEntities\":[{\"id\":5,\"title\":\"P\",\"pushBegin\":1700000000000}]}]}";

        SplashAdvertisingResponse splashResponse = GSON.getInstance().fromJson(splash, SplashAdvertisingResponse.class);
        assertEquals("http://localhost/c.jpg", splashResponse.getData().getCover());
        PopUpVO popUpVO = new JsonModule().provideMoshi().adapter(PopUpVO.class).fromJson(popUp);
        assertEquals(2, popUpVO.getData().getTimes());
        assertTrue(popUpVO.getData().mode);
        ArticleDetailResponse articleResponse = GSON.getInstance().fromJson(article, ArticleDetailResponse.class);
        assertEquals("Ann", articleResponse.data.getAuthor().name);
        assertEquals(640, articleResponse.data.getArticle().imagesDetail.get(0).getWidth());
        UpdateUserResponse userResponse = GSON.getInstance().fromJson(user, UpdateUserResponse.class);
        assertEquals("u1", userResponse.data.getUserId());
        assertTrue(userResponse.data.sohuAccount.hasAccount);
        PushHistoryResponse pushResponse = GSON.getInstance().fromJson(pushes, PushHistoryResponse.class);
        assertEquals(1700000000000L, pushResponse.getData().get(0).getMessageEntities().get(0).getPushBegin());
    }
}
