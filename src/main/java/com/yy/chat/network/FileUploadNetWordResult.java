package com.yy.chat.network;

import com.miriria.base_self_innovate.base_network.NetWordResult;

/**
 * Answer of the file upload ({@code /api/file/upload}): {code, message, data}, data being the stored file's URL.
 */
public class FileUploadNetWordResult extends NetWordResult {
}
