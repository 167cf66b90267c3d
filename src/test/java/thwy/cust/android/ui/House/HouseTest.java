/*
 * Walks the my-houses screen through the AccountSteps helpers and checks the stub server's
 * bindings table. Adding a house opens a chain of screens for city and community, floor, room and
 * identity proof. Each finished screen's result is then handed back up the chain, innermost first,
 * before the house list shows the new room. The other tests switch the current house to one in
 * another community, unbind a house, and check that a non-owner can neither open the users nor
 * unbind the current house. The last one checks that a house set as current is listed only once.
 */
package thwy.cust.android.ui.House;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.HouseList.HouseListActivity;
import thwy.cust.android.ui.HouseUser.HouseUserActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.SelectHouse.SelectHouseActivity;
import thwy.cust.android.ui.UserProving.UserProvingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HouseTest extends AccountSteps {

    @Test
    public void addedHouseIsBoundAndListed() throws Exception {
        Activity main = signIn("13800000001", "123456").get();
        click(main, R.id.house_layout);
        Activity house = open(main, HouseActivity.class);
        // The house list loads asynchronously, so the test waits for the current room before
        // adding another.
        assertTrue(waitFor(() -> visibleTexts(house).contains("1-1-101")));

        click(house, R.id.btn_add);
        Activity city = open(house, SelectCityActivity.class);
        tap(city, "Chengdu");
        tap(city, "Garden Court");
        Activity select = open(city, SelectHouseActivity.class);
        tap(select, "2楼");
        Activity rooms = open(select, HouseListActivity.class);
        tap(rooms, "1-1-201");
        Activity proving = open(rooms, UserProvingActivity.class);
        type(proving, R.id.et_name, "Zhao Lei");
        type(proving, R.id.et_mobile, "13800000003");
        click(proving, R.id.bt_submit);
        // The proof screen finishes after the binding request succeeds, and only then can its
        // result be handed back.
        assertTrue(waitFor(proving::isFinishing));

        // returnTo needs each child already finished, so results go back from the proof screen up
        // to the house list, which then reloads and lists the new room.
        returnTo(rooms, proving);
        returnTo(select, rooms);
        returnTo(city, select);
        returnTo(house, city);
        assertTrue(waitFor(() -> visibleTexts(house).contains("1-1-201")));
        Map<String, Object> bound = server.state().find("bindings", "RoomID", "100201");
        assertNotNull(bound);
        // The new binding must be for room 100201 and belong to the signed-in user 9001.
        assertEquals("9001", State.str(bound, "UserID"));
    }

    @Test
    public void otherHouseBecomesCurrentAndAnotherIsUnbound() throws Exception {
        // The extra binding is stored before sign-in, so the account already has two houses when
        // the screen loads them.
        bindSecondHouse();
        signIn("13800000001", "123456");
        Activity house = start(new Intent(application(), HouseActivity.class)).get();

        tap(house, "A-1-301");
        // Tapping a non-current house asks for confirmation, and confirming makes it current:
        // community 1002 and room 110301 are then saved locally.
        confirmDialog();
        assertTrue(waitFor(() -> "1002".equals(new UserModel().loadCommunity().getId())));
        assertEquals("110301", new UserModel().loadHousesBean().getRoomID());
        // The room shown two entries after the current-house label is the current one, so this
        // waits for A-1-301 to move into that place.
        assertTrue(waitFor(() -> "A-1-301".equals(visibleTexts(house).get(visibleTexts(house).indexOf("当前房屋") + 2))));

        rowOf(house, "1-1-101").findViewById(R.id.btn_delete).performClick();
        assertTrue(waitFor(() -> !visibleTexts(house).contains("1-1-101")));
        // Unbinding the former current house removes its binding 7001 from the server.
        assertEquals(null, server.state().find("bindings", "RelationID", "7001"));
    }

    @Test
    public void currentHouseOpensItsUsersOnlyForItsOwnerAndStaysBound() throws Exception {
        // This account has 1-1-101 as its current house but does not own it.
        signIn("13800000009", "abc123");
        Activity house = start(new Intent(application(), HouseActivity.class)).get();
        tap(house, "1-1-101");
        assertTrue(waitFor(() -> "你不是此房屋业主".equals(latestToast())));
        rowOf(house, "1-1-101").findViewById(R.id.btn_delete).performClick();
        assertTrue(waitFor(() -> "当前房屋不可解绑".equals(latestToast())));
        // The refused unbind leaves binding 7002 on the server.
        assertNotNull(server.state().find("bindings", "RelationID", "7002"));

        // Signing in as the owner and opening a fresh house screen, the same tap now opens the
        // users screen.
        signIn("13800000001", "123456");
        Activity owner = start(new Intent(application(), HouseActivity.class)).get();
        tap(owner, "1-1-101");
        Activity users = open(owner, HouseUserActivity.class);
        assertTrue(waitFor(() -> visibleTexts(users).contains("Zhou Yu")));
    }

    /** No house in the located community: the first other house set as mine leaves the rest listed. */
    @Test
    public void aHouseSetAsMineIsListedOnceAndTheOthersStay() throws Exception {
        server.state().find("users", "Id", "9001").put("CommunityId", "2001");
        bindSecondHouse();
        signIn("13800000001", "123456");
        // settleRequests lets the requests that follow sign-in finish before the house screen
        // opens.
        settleRequests();
        Activity house = start(new Intent(application(), HouseActivity.class)).get();
        tap(house, "1-1-101");
        confirmDialog();
        // Once confirmed, 1-1-101 becomes current.
        assertTrue(waitFor(() -> "1-1-101".equals(visibleTexts(house).get(visibleTexts(house).indexOf("当前房屋") + 2))));
        // It then appears exactly once among the visible texts, not both as the current house and
        // as a list row.
        assertEquals(1, Collections.frequency(visibleTexts(house), "1-1-101"));
        assertTrue(visibleTexts(house).toString(), visibleTexts(house).contains("A-1-301"));
    }

    /** The owner also lives in A-1-301 (community 1002) as a household. */
    private void bindSecondHouse() {
        // The binding gives the owner a second room, 110301, in community 1002 with the Household
        // identity.
        Map<String, Object> other = new HashMap<>();
        other.put("RelationID", "7101");
        other.put("UserID", "9001");
        other.put("Mobile", "13800000001");
        other.put("CommunityId", "1002");
        other.put("RoomID", "110301");
        other.put("Identity", "Household");
        server.state().table("bindings").add(other);
    }

    /** The swipe row that shows the room. */
    private static View rowOf(Activity activity, String roomSign) {
        // Only the list's attached children are scanned, so the row must be on screen; waiting for
        // its text makes sure the list has loaded first.
        assertTrue(waitFor(() -> visibleTexts(activity).contains(roomSign)));
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View sign = row.findViewById(R.id.tv_room_sign);
            if (sign != null && roomSign.equals(((android.widget.TextView) sign).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + roomSign);
    }
}
