/*
 * Keeps a process-wide key registry as a RegistrySnapshot held in an AtomicReference. newKey reads
 * whichever snapshot is current without locking. Each register method is synchronized and builds
 * an EventQuery from the current snapshot, adds one item, then stores a new snapshot.
 * Synchronizing those read-modify-set steps stops two concurrent registrations from starting from
 * the same snapshot and losing one's addition.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyManagerRegistry {
    /**
     * Single shared registry through which all registrations and key parsing go.
     */
    public static final KeyManagerRegistry INSTANCE = new KeyManagerRegistry();
    public final AtomicReference registryRef;

    public KeyManagerRegistry() {
        // The starting snapshot comes from an EventQuery built with the constant 14 rather than
        // from an earlier snapshot.
        EventQuery eventQuery = new EventQuery(14);
        RegistrySnapshot registrySnapshot = new RegistrySnapshot(eventQuery);
        this.registryRef = new AtomicReference(registrySnapshot);
    }

    /**
     * Builds a key object from a serialized key. If the current snapshot has no key manager for
     * the pair of SerializedKey.class and the key's type identifier, it returns a LegacyProtoKey.
     * Otherwise it hands the serialized key to that manager's parser.
     */
    public final FileSizeUtils newKey(SerializedKey serializedKey) throws GeneralSecurityException {
        AtomicReference atomicReference = this.registryRef;
        RegistrySnapshot registrySnapshot = (RegistrySnapshot) atomicReference.get();
        TypeIdentifier typeIdentifier;
        KeyTypeKey keyTypeKey = new KeyTypeKey(SerializedKey.class, typeIdentifier = (TypeIdentifier) serializedKey.typeIdentifier);
        if (!registrySnapshot.keyManagers.containsKey(keyTypeKey)) {
            // No parser registered for this key type: fall back to a legacy key
            try {
                if (false) {
                    throw (GeneralSecurityException) null;
                }
                LegacyProtoKey legacyProtoKey = new LegacyProtoKey();
                ((KeyPrefixType) serializedKey.prefixType).ordinal();
                return legacyProtoKey;
            } catch (GeneralSecurityException e) {
                // A failure while building the legacy key is rethrown as KeyCreationException,
                // with the original exception kept as the cause.
                throw new KeyCreationException("Creating a LegacyProtoKey failed", e);
            }
        }
        // The snapshot is read again here. If this snapshot lacks the pair, a
        // GeneralSecurityException naming the lookup key is thrown instead of parsing.
        RegistrySnapshot registrySnapshot2 = (RegistrySnapshot) atomicReference.get();
        KeyTypeKey keyTypeKey2 = new KeyTypeKey(SerializedKey.class, typeIdentifier);
        HashMap hashMap = registrySnapshot2.keyManagers;
        if (hashMap.containsKey(keyTypeKey2)) {
            return ((KeyManager) hashMap.get(keyTypeKey2)).parser.parse(serializedKey);
        }
        throw new GeneralSecurityException("No Key Parser for requested key type " + keyTypeKey2 + " available");
    }

    /**
     * If addKeyManager throws, set is never reached, so the registry keeps its previous snapshot
     * and the exception reaches the caller.
     */
    public final synchronized void registerKeyManager(KeyManager keyManager) throws GeneralSecurityException {
        EventQuery eventQuery = new EventQuery((RegistrySnapshot) this.registryRef.get());
        eventQuery.addKeyManager(keyManager);
        this.registryRef.set(new RegistrySnapshot(eventQuery));
    }

    /**
     * Same snapshot swap as registerKeyManager, adding a key type manager. A failure in the add
     * leaves the current snapshot in place.
     */
    public final synchronized void registerKeyTypeManager(KeyTypeManager keyTypeManager) throws GeneralSecurityException {
        EventQuery eventQuery = new EventQuery((RegistrySnapshot) this.registryRef.get());
        eventQuery.addKeyTypeManager(keyTypeManager);
        this.registryRef.set(new RegistrySnapshot(eventQuery));
    }

    /**
     * Same snapshot swap, adding a primitive wrapper.
     */
    public final synchronized void registerPrimitiveWrapper(PrimitiveWrapper primitiveWrapper) throws GeneralSecurityException {
        EventQuery eventQuery = new EventQuery((RegistrySnapshot) this.registryRef.get());
        eventQuery.addPrimitiveWrapper(primitiveWrapper);
        this.registryRef.set(new RegistrySnapshot(eventQuery));
    }

    /**
     * Same snapshot swap, adding a monitoring client.
     */
    public final synchronized void registerMonitoringClient(MonitoringClient monitoringClient) throws GeneralSecurityException {
        EventQuery eventQuery = new EventQuery((RegistrySnapshot) this.registryRef.get());
        eventQuery.addMonitoringClient(monitoringClient);
        this.registryRef.set(new RegistrySnapshot(eventQuery));
    }
}
