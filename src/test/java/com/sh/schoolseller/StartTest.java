package com.sh.schoolseller;

import com.sh.schoolseller.views.login.LoginActivity;
import com.sh.schoolseller.views.main.MainShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher opens login without a stored user and the main screen with one. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherRoutesByStoredUser() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(launcher, LoginActivity.class);
        signedInSeller(newPhone(), "secret1");
        launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(launcher, MainShopActivity.class);
    }
}
