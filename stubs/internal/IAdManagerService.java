// Plain stand-in for the ads SDK's ad manager service interface that AdLoader keeps.
package internal;

public interface IAdManagerService {
}
