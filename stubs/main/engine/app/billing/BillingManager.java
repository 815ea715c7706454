/*
 * Stand-in for the Play Billing client and the plan list the engine's server would send: no store
 * is reachable here, so the plans carry no store price and every purchase answers unpaid.
 */
package engine.app.billing;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import engine.app.server.data.BillingItem;

public class BillingManager {
    private static final String[] TYPES = {"free", "pro", "yearly", "halfYear", "quarterly", "monthly", "weekly"};
    private static final String[] TITLES = {"Free", "Pro (lifetime)", "Yearly", "Half-yearly", "Quarterly", "Monthly", "Weekly"};

    /** The plans, the free one first. */
    public static ArrayList<BillingItem> getPlans() {
        ArrayList<BillingItem> plans = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            boolean free = i == 0;
            plans.add(new BillingItem(TYPES[i], null, free ? "Free" : "Price not available", TITLES[i],
                    free ? "With ads" : "No ads", false, null));
        }
        return plans;
    }

    /** Asks the store to buy the plan; returns whether it was paid, which it never is here. */
    public static boolean purchase(Activity activity, BillingItem plan) {
        Log.d("BillingManager", "purchase of " + plan.getType() + " for " + activity.getPackageName() + ": no store here, unpaid");
        return false;
    }
}
