// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto is served only by JitPack, not here):
// asked before each call on the proxied TakePhoto whether its permissions are there.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
