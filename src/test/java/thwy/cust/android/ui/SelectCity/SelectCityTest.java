/*
 * Tests the city and community picker. From the home tab the owner moves from community 1001 to
 * 1002 by tapping a city and then a community. With a located city set through a system property,
 * the picker lists only that city's communities and backs out one step at a time. The @After hook
 * clears the property so a fixed location cannot reach later tests.
 */
package thwy.cust.android.ui.SelectCity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Test;

import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.House.AccountSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SelectCityTest extends AccountSteps {

    @After
    public void noFix() {
        System.clearProperty(LocationClient.PROP_CITY);
    }

    @Test
    public void homeTabChangesTheUsersCommunity() throws Exception {
        Activity main = signIn("13800000001", "123456").get();
        assertEquals("1001", new UserModel().loadCommunity().getId());
        click(main, R.id.tv_select_community);
        Activity city = open(main, SelectCityActivity.class);
        tap(city, "Chengdu");
        tap(city, "Lake View");
        returnTo(main, city);
        assertTrue(waitFor(() -> "1002".equals(new UserModel().loadCommunity().getId())));
    }

    @Test
    public void locatedCityLeadsToItsCommunitiesAndBackStepsOut() throws Exception {
        Activity unlocated = start(new Intent(application(), SelectCityActivity.class)).get();
        // With no city property the location row shows its placeholder, and tapping it must not
        // open a community list.
        tap(unlocated, "定位中...");
        assertFalse(visibleTexts(unlocated).contains("项目"));

        System.setProperty(LocationClient.PROP_CITY, "Chongqing");
        Activity city = start(new Intent(application(), SelectCityActivity.class)).get();
        // The located city must appear directly after the located-city label, one index later
        // among the visible texts.
        assertTrue(waitFor(() -> visibleTexts(city).indexOf("Chongqing") == visibleTexts(city).indexOf("定位城市") + 1));
        tap(city, "Chongqing");
        assertTrue(waitFor(() -> visibleTexts(city).contains("River Park")));
        assertFalse(visibleTexts(city).contains("Garden Court"));
        // The first back press returns to the manual city list, and the second finishes the
        // activity.
        click(city, R.id.tv_title_left);
        assertTrue(waitFor(() -> visibleTexts(city).contains("手动选择")));
        click(city, R.id.tv_title_left);
        assertTrue(city.isFinishing());
    }
}
