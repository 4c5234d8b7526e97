/*
 * Builds four Tink bindings for XChaCha20-Poly1305 keys once, when the class loads. Two bindings
 * are keyed by class and two by the key's type URL. The type URL is converted to bytes once and
 * shared by both bindings that need it.
 */
package unnamed;

public abstract class XChaCha20Poly1305KeyTemplates {

  public static final ParametersClassBinding legacyTemplate;
  public static final ParametersTypeUrlBinding tinkTemplate;
  public static final KeyClassBinding rawTemplate;
  public static final KeyTypeUrlBinding template;

  static {
    TypeUrlBytes keyFormat = AsciiEncoding.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
    legacyTemplate = new ParametersClassBinding(XChaCha20Poly1305Params.class);
    tinkTemplate = new ParametersTypeUrlBinding(keyFormat);
    rawTemplate = new KeyClassBinding(XChaCha20Poly1305KeyMaterial.class);
    // Only this binding also gets a SelectorFunction, built with code 12.
    template = new KeyTypeUrlBinding(keyFormat, new SelectorFunction(12));
  }

}
