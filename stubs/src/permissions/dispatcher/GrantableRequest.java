// Stand-in for the PermissionsDispatcher library (2.x): a permission request kept pending until the result.
package permissions.dispatcher;

public interface GrantableRequest {
    void proceed();

    void cancel();

    void grant();
}
