/*
 * Wraps a MessageLiteBase node, returning it from getRv and cloning it through the base wrapper's
 * copyNode.
 */
package unnamed;

public final class CopyableRvNode extends BaseWrapper implements CloneableWrapper2 {
   @Override
   public final MessageLiteBase getRv() {
      return this.wrapped;
   }

   @Override
   public final Object clone() {
      return this.copyNode();
   }

   public CopyableRvNode(MessageLiteBase node) {
      super(node);
   }
}
