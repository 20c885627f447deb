// Stand-in for the OkHttpUtils2 library's HttpJob: downloads on a background thread and raises JobDone(job) on the
// target from the main looper.
package com.pelnolia.formula.calculator;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class httpjob extends B4AClass.ImplB4AClass {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    private Object target;
    private String body;

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        this.target = target;
        return "";
    }

    public String _download(String link) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                if (c.getResponseCode() >= 300) throw new IOException("HTTP " + c.getResponseCode());
                try (InputStream in = c.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                _success = true;
            } catch (IOException e) {
                _errormessage = e.toString();
            }
            Common.CallSubDelayed2(ba, target, "JobDone", this);
        }).start();
        return "";
    }

    public String _getstring() {
        return body;
    }

    public String _release() {
        body = null;
        return "";
    }
}
