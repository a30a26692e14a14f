/*
 * Fetches one user's details twice through UserPresenter, once with a second id that exists and
 * once with 99999. The first call must reach showUser with that user's nick and a like state of 1;
 * the second must reach showError with the not-found message.
 */
package app.vip.user;

import static org.junit.Assert.assertEquals;

import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.tellarix.zzz.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's details as seen by another user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserPresenterTest {

    @Test
    public void userShownWithRelationOrErrorWhenUnknown() {
        // One-element arrays let the anonymous view store what it receives for the lambdas passed
        // to waitFor.
        UserDetailResponse[] shown = {null};
        String[] error = {null};
        UserPresenter presenter = new UserPresenter(new UserView() {
            @Override
            public void showUser(UserDetailResponse userData) {
                shown[0] = userData;
            }

            @Override
            public void showError(String msg) {
                error[0] = msg;
            }
        });
        presenter.fetchUser(10002, 10001);
        TestApp.waitFor(() -> shown[0] != null);
        assertEquals("小林", shown[0].getUserVo().getNick());
        assertEquals(1, shown[0].getLikeState());

        presenter.fetchUser(10002, 99999);
        // shown[0] still holds the first answer, so only the error slot is waited on.
        TestApp.waitFor(() -> error[0] != null);
        assertEquals("用户不存在", error[0]);
    }
}
