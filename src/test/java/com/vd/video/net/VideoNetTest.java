/*
 * Checks the com.vd.video request chain against the test server. Five presenters and the belnorex
 * NetWorkRequest.getVideo each ask for 3 videos on page 1 and report into a shared map or failure
 * list. Once all six have answered, each list's titles must equal the three newest Store videos
 * whose owner still exists. A refused sport-video request must reach onFail with the server's code
 * and message. The second test drives GetUrlUtils.checkUrl through a fallback to its second URL
 * and then through giving up, reading the static requestTimes counter.
 */
package com.vd.video.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.vo.VideoListResponse;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.tellarix.zzz.TestApp;
import com.vd.video.entity.BaseResult;
import com.vd.video.mvp.getVideo.GetVideoPresenter;
import com.vd.video.mvp.getVideo.GetVideoView;
import com.vd.video.mvp.videoFour.top.GetTopVideoPresenter;
import com.vd.video.mvp.videoFour.top.GetTopVideoView;
import com.vd.video.mvp.videoOne.hotVideo.GetHotVideoPresenter;
import com.vd.video.mvp.videoOne.hotVideo.GetHotVideoView;
import com.vd.video.mvp.videoOne.newVideo.GetNewVideoPresenter;
import com.vd.video.mvp.videoOne.newVideo.GetNewVideoView;
import com.vd.video.mvp.videoOne.welcomeVideo.GetWelcomeVideoPresenter;
import com.vd.video.mvp.videoOne.welcomeVideo.GetWelcomeVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.Store;

/** The com.vd.video request chain, its presenters, belnorex getVideo and the API address look-up. */
@RunWith(RobolectricTestRunner.class)
public class VideoNetTest {

    @Test
    public void presentersAndBelnorexGetVideosThroughTheChain() {
        // Each source writes its list under its own key; a failing source adds its message to
        // failures instead.
        Map<String, List<VideoListResponse>> got = new TreeMap<>();
        List<String> failures = new ArrayList<>();
        new GetTopVideoPresenter(new GetTopVideoView() {
            public void getTopVideoSuccess(List<VideoListResponse> list) { got.put("top", list); }
            public void getTopVideoFailed(BaseResult result, String msg) { failures.add(msg); }
        }).getTopVideo(3, 1);
        new GetHotVideoPresenter(new GetHotVideoView() {
            public void getHotVideoSuccess(List<VideoListResponse> list) { got.put("hot", list); }
            public void getHotVideoFailed(String msg) { failures.add(msg); }
        }).getVideo(3, 1);
        new GetNewVideoPresenter(new GetNewVideoView() {
            public void getNewVideoSuccess(List<VideoListResponse> list) { got.put("new", list); }
            public void getNewVideoFailed(String msg) { failures.add(msg); }
        }).getVideo(3, 1);
        new GetWelcomeVideoPresenter(new GetWelcomeVideoView() {
            public void getWelcomeVideoSuccess(List<VideoListResponse> list) { got.put("welcome", list); }
            public void getWelcomeVideoFailed(String msg) { failures.add(msg); }
        }).getVideo(3, 1);
        new GetVideoPresenter(new GetVideoView() {
            public void getVideoSuccess(List<VideoListResponse> list) { got.put("video", list); }
            public void getVideoFailed(BaseResult result, String msg) { failures.add(msg); }
        }).getVideoList(3, 1);
        com.belnorex.video_module.network.NetWorkRequest.getVideo(3, 1,
                new com.miriria.base_self_innovate.base_network.NetWorkCallBack(
                        new com.miriria.base_self_innovate.base_network.NetWorkCallBack.BaseCallBack() {
                            public void onBegin() { }
                            public void onEnd() { }
                            public void onSuccess(NetWordResult r) {
                                // This callback receives the raw NetWordResult, so its data is
                                // parsed into VideoListResponse here.
                                got.put("belnorex", JsonUtils.parseList(r.getData(), VideoListResponse.class));
                            }
                            public void onFail(NetWordResult r, String msg) { failures.add(msg); }
                        }));
        // Exactly six callbacks add one entry each. Comparing failures with an empty list prints
        // any failure messages when the assert fails.
        TestApp.waitFor(() -> got.size() + failures.size() == 6);
        assertEquals(new ArrayList<String>(), failures);

        List<String> newest = new ArrayList<>();
        Store store = TestApp.server.store();
        synchronized (store) {
            // The expected titles are rebuilt from the store. Videos whose userId is not among
            // users are dropped, the rest are sorted by descending videoId, and the first three
            // are kept. For example, ids 9, 8, 7 of existing owners give their titles in that
            // order.
            store.videos.stream().filter(v -> store.users.containsKey(v.userId))
                    .sorted(Comparator.comparingLong((Store.Video v) -> v.videoId).reversed())
                    .limit(3).forEach(v -> newest.add(v.title));
        }
        for (List<VideoListResponse> list : got.values()) {
            List<String> titles = new ArrayList<>();
            list.forEach(v -> titles.add(v.getVideoVo().getTitle()));
            assertEquals(newest, titles);
        }

        // Only 1000 is success: a refusal reaches onFail with the server's code and message.
        BaseResult[] refused = new BaseResult[1];
        // A null relationId is expected to be rejected with code 1003. Both callbacks record
        // something, so the wait below ends on either outcome rather than hanging.
        NetWorkRequest.getSportVideoList(null, 1, 10, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            public void onSuccess(BaseResult result) { failures.add("success"); }
            public void onFail(BaseResult result, String msg) { refused[0] = result; }
        }));
        TestApp.waitFor(() -> refused[0] != null || !failures.isEmpty());
        assertEquals(1003, refused[0].getCode());
        assertEquals("relationId格式不正确", refused[0].getMessage());
    }

    @Test
    public void lookupDecodesAddressRetriesOtherUrlAndGivesUp() {
        String base = TestApp.server.baseUrl();
        String[] found = new String[1];
        boolean[] gaveUp = new boolean[1];
        GetUrlUtils.GetUrlListener listener = new GetUrlUtils.GetUrlListener() {
            public void fail() { gaveUp[0] = true; }
            public void success(String url) {
                // Storing the found URL lets the asserts below read it back through getApiUrl.
                UrlValueUtils.setApiUrl(url);
                found[0] = url;
            }
        };
        // The first URL answers an envelope, not an address: the second one is asked.
        GetUrlUtils.checkUrl(base + "/v1/svc/dy/user/check", base + "/api/url", listener);
        TestApp.waitFor(() -> found[0] != null);
        assertEquals(base, found[0]);
        // requestTimes 2 means one request to each URL before the second URL's answer was
        // accepted.
        assertEquals(2, GetUrlUtils.requestTimes);
        assertEquals(base, UrlValueUtils.getApiUrl());

        found[0] = null;
        // The second URL now serves an image, so no address is found. requestTimes is 8 when fail
        // is called, and success is never reached.
        GetUrlUtils.checkUrl(base + "/v1/svc/dy/user/check", base + "/static/img/none.png", listener);
        TestApp.waitFor(() -> gaveUp[0]);
        assertEquals(8, GetUrlUtils.requestTimes);
        assertNull(found[0]);
    }
}
