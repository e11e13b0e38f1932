/*
 * Runs JavaScript's unescape on a string through the Rhino engine in interpreted mode
 * (optimization level -1) and returns the result, or the input unchanged if evaluation throws.
 */
package com.drametro.ttsaksarajawa;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class MyRhinoBridge {

    public static String unescape(String escaped){
        String unescaped = escaped;

        Context context = Context.enter();
        context.setOptimizationLevel(-1);

        try
        {
            Scriptable scope = context.initStandardObjects();
            String command = "unescape(\""+escaped+"\")";
            unescaped = (String) context.evaluateString(scope, command, "<cmd>", 1, null);
        }catch (Exception e) {}//unchanged
        finally
        {
            Context.exit();
        }

        return unescaped;
    }
}
