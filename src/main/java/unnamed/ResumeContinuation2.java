/*
 * Holds resume state for ResumeOwner.process. invokeSuspend stores the resumed value, sets the
 * label's sign bit, and re-enters process with this object, whose spill fields persist between
 * calls.
 */
package unnamed;

public final class ResumeContinuation2 extends BaseContinuation {
    int label;
    public ResumeContinuation2(ResumeOwner analyzer, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = analyzer;
    }

    final ResumeOwner owner;
    Object result;
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;

        return owner.process(null, this);
    }


}
