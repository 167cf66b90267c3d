package app.api;

import java.io.Serializable;

/**
 * 服务端返回数据结构
 */
public class ApiResponse<T> implements Serializable {
}
