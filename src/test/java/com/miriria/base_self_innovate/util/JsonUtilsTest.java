/*
 * Parses whole answers with plain Gson and takes only the data field, which therefore holds a map,
 * a list, a String or null instead of a typed object. JsonUtils.fromJson and parseList must turn
 * each shape into UserVo values. An object becomes one UserVo and an array becomes a list. A
 * String holding JSON is parsed again. Null gives null or an empty list, text that is not JSON
 * gives null, and an object asked for as a list gives an empty list.
 */
package com.miriria.base_self_innovate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.vo.UserVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The data of an answer arrives as Gson made it from the JSON: a map, a list, a string or null. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    private static Object dataOf(String answer) {
        // Gson has no type for data, so it keeps the value untyped and numbers inside it become
        // Double.
        return new Gson().fromJson(answer, NetWordResult.class).getData();
    }

    @Test
    public void parsesDataInEveryShapeItArrives() {
        UserVo one = JsonUtils.fromJson(dataOf("{\"code\":1000,\"data\":{\"userId\":10002,\"nick\":\"阿杰\",\"vipEndTime\":1893427200000}}"), UserVo.class);
        assertEquals(10002L, one.getUserId());
        assertEquals("阿杰", one.getNick());
        // The long field comes through that Double; this value fits exactly in a double, so the
        // UserVo gets the same long back.
        assertEquals(1893427200000L, one.getVipEndTime());

        List<UserVo> list = JsonUtils.parseList(dataOf("{\"code\":1000,\"data\":[{\"userId\":1},{\"userId\":2}]}"), UserVo.class);
        assertEquals(2, list.size());
        assertEquals(2L, list.get(1).getUserId());

        // Here data is a JSON string whose content is itself JSON, so fromJson must parse the
        // string's text.
        Object text = dataOf("{\"code\":1000,\"data\":\"{\\\"userId\\\":3}\"}");
        assertTrue(text instanceof String);
        assertEquals(3L, JsonUtils.fromJson(text, UserVo.class).getUserId());

        Object none = dataOf("{\"code\":1000,\"data\":null}");
        assertNull(JsonUtils.fromJson(none, UserVo.class));
        assertTrue(JsonUtils.parseList(none, UserVo.class).isEmpty());
        // Text that is not JSON gives null rather than an exception.
        assertNull(JsonUtils.fromJson("not json", UserVo.class));
        // An object where a list is expected gives an empty list, not a one-element list.
        assertTrue(JsonUtils.parseList(dataOf("{\"code\":1000,\"data\":{\"userId\":1}}"), UserVo.class).isEmpty());
    }
}
