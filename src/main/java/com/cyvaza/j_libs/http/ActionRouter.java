/*
 * Maps an int action code through the RouteTable to an activity class name and starts that
 * activity, either plainly or for a result. Both paths share intentFor, so a missing table or an
 * unknown code only logs a warning and starts nothing.
 */
package com.cyvaza.j_libs.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.route.RouteTable;

/**
 * Starts the screen registered for an action code in the route table.
 */
public class ActionRouter {
    private static ActionRouter instance;
    private RouteTable routeTable;

    public static synchronized ActionRouter getInstance() {
        if (instance == null) {
            instance = new ActionRouter();
        }
        return instance;
    }

    public void setRouteTable(RouteTable table) {
        routeTable = table;
    }

    /**
     * Starts the activity registered for code with the given intent (its extras reach the
     * screen), or a new one if null. A context that is not an activity starts it in a new task.
     */
    public void route(Context context, int code, Intent intent) {
        Intent target = intentFor(context, code, intent);
        if (target != null) {
            if (!(context instanceof Activity)) {
                // Android requires this flag when an activity is started from a context that is
                // not an activity, such as the application or a service.
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(target);
        }
    }

    public void startActionForResult(Activity activity, int requestCode, int code, Intent intent) {
        Intent target = intentFor(activity, code, intent);
        if (target != null) {
            activity.startActivityForResult(target, requestCode);
        }
    }

    private Intent intentFor(Context context, int code, Intent intent) {
        String className = routeTable == null ? null : routeTable.getClassName(code);
        if (className == null) {
            JLog.logWarning("ActionRouter: no route for " + code);
            return null;
        }
        // A passed intent is changed in place and keeps its extras and flags; setClassName
        // overwrites any component it already named.
        Intent target = intent != null ? intent : new Intent();
        target.setClassName(context, className);
        return target;
    }
}
