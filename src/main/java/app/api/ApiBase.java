package app.api;

/**
 * 接口返回基类
 */
public class ApiBase {
}
