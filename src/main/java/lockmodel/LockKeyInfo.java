/*
 * Plain holder of a lock key's fields, returned by KeyLoader.
 */
package lockmodel;

public class LockKeyInfo {
    public String mac;

    public String nonce;

    public int version;

    public int flags;

    public String password;

    public String token;

    public String keyId;
}
