/*
 * Bundles an image file with its optional width and height and the user name, token and id.
 */
package com.symero.spi.model

import java.io.File

data class CommentImgReq(
    var file:File,
    var width:Int?,
    var height:Int?,
    var userName:String ="example_user",
    var userToken:String = "YOUR_USER_TOKEN",
    var uid:Long?,
)
