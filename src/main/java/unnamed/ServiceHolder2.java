/*
 * Wraps a ServiceConfig in a BaseHolder, exposed through delegate.
 */
package unnamed;

public final class ServiceHolder2 extends BaseHolder {

    public final ServiceConfig delegate;

    public ServiceHolder2(ServiceConfig serviceConfig) {
        this.delegate = serviceConfig;
    }
}
