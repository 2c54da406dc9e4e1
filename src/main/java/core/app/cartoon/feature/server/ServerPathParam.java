/*
 * Keeps ResultPathsHolder's fields under this type, with a fixed serialVersionUID.
 */
package core.app.cartoon.feature.server;

import app.edit.util.ResultPathsHolder;

/**
 * 服务器模板工程保存的各个结果图路径（与服务器模板编辑页的 pathParam 相同的字段）
 */
public class ServerPathParam extends ResultPathsHolder {

    private static final long serialVersionUID = 1L;
}
