// Stand-in for the B4X FileProvider class: shares the files of a folder through androidx.core's FileProvider
// (authority <package>.provider, declared in the manifest with res/xml/provider_paths.xml).
package com.pelnolia.formula.calculator;

import androidx.core.content.FileProvider;

import java.io.File;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass {
    public String _sharedfolder = "";

    public String _initialize(BA ba) {
        this.ba = ba;
        File folder = new File(BA.applicationContext.getFilesDir(), "shared");
        folder.mkdirs();
        _sharedfolder = folder.getPath();
        return "";
    }

    public Object _getfileuri(String fileName) {
        return FileProvider.getUriForFile(BA.applicationContext, BA.applicationContext.getPackageName() + ".provider", new File(_sharedfolder, fileName));
    }
}
