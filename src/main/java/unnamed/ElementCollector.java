/*
 * Fold step that stores each incoming ContextElement into a shared array at the position held in
 * an ElementBox, then advances that position and returns UnitValue.INSTANCE. Starting from 0,
 * three calls fill slots 0, 1 and 2 and leave the counter at 3, so the array needs room for every
 * element.
 */
package unnamed;

public final class ElementCollector extends LambdaBase implements FoldOperation {
    final ContextNode[] elements;
    final ElementBox index;

    public ElementCollector(ContextNode[] contextNodes, ElementBox elementBox) {
        super(2);
        this.elements = contextNodes;
        this.index = elementBox;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = (UnitValue) obj;
        ContextElement contextElement = (ContextElement) obj2;
        NullChecks.checkNotNullParam(unitValue, "<anonymous parameter 0>");
        NullChecks.checkNotNullParam(contextElement, "element");
        ContextNode[] contextNodes = this.elements;
        ElementBox elementBox = this.index;
        contextNodes[elementBox.element] = contextElement;
        elementBox.element++;
        return UnitValue.INSTANCE;
    }
}
