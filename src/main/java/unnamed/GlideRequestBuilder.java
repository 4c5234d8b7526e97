/*
 * Typed request builder. Its overrides return itself, or a cast clone, for chaining.
 * into(ImageView) picks default transformations from the view's scale type, builds a target that
 * fits the transcode class and passes it to into(Target). Sizes must be overridden through
 * overrideSizeCompat.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class GlideRequestBuilder extends RequestBuilderBase {

	public GlideRequestBuilder(Context context, Class modelClass, GlideContext config, Class transcodeClass, RequestOptions requestOptions, RequestRegistry requests, RequestLifecycle lifecycle) {
		super(context, modelClass, config, transcodeClass, requestOptions, requests, lifecycle);
	}

	@Override
	public final Object clone() {
		return (GlideRequestBuilder) super.cloneRequest();
	}

	@Override
	public final RequestBuilderBase setTransitionOptions(TransitionOptions transitionOptions) {
		this.transitionOptions = transitionOptions;
		return this;
	}

	@Override
	public final RequestBuilderBase cloneRequest() {
		return (GlideRequestBuilder) super.cloneRequest();
	}

	@Override
	public final RequestBuilderBase applyTransformations(Transformation[] transformations) {
		super.applyTransformations(transformations);
		return this;
	}

	public final Target into(ImageView imageView) {
		// Must run on the main thread. A null view throws IllegalArgumentException.
		ThreadUtil.assertMainThread();
		if (imageView == null) {
			throw new IllegalArgumentException("You must pass in a non null View");
		}
		boolean isModelSet = this.isModelSet;
		RequestOptions requestOptions = this.requestOptions;
		// Skipped when isModelSet is true or the scale type is null. CENTER_CROP adds
		// centerCropTransformations; FIT_CENTER, FIT_START and FIT_END add
		// fitCenterTransformations; any other type, such as FIT_XY, adds none.
		if (!isModelSet && imageView.getScaleType() != null) {
			switch (imageView.getScaleType()) {
				case CENTER_CROP:
					super.applyTransformations(requestOptions.centerCropTransformations);
					break;
				case FIT_CENTER:
				case FIT_START:
				case FIT_END:
					super.applyTransformations(requestOptions.fitCenterTransformations);
					break;
				default:
					break;
			}
		}
		RequestEngine engine = requestOptions.engine;

		Target target;
		final Class<DrawableHolder> drawableClass = DrawableHolder.class;
		final Class transcodeClass = this.transcodeClass;
		// Order matters. A DrawableHolder class gets a ViewTarget with tagKey -1, exactly Bitmap
		// gets ImageTarget mode 0, and any other Drawable subtype gets mode 1. Anything else
		// throws.
		if (drawableClass.isAssignableFrom(transcodeClass)) {
			ViewTarget viewTarget = new ViewTarget(imageView);
			target = viewTarget;
			viewTarget.tagKey = -1;
		} else {
			if (Bitmap.class.equals(transcodeClass)) {
				target = new ImageTarget(imageView, 0);
			} else if (Drawable.class.isAssignableFrom(transcodeClass)) {
				target = new ImageTarget(imageView, 1);
			} else {
				throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
			}
		}
		this.into(target);
		return target;
	}

	public final void overrideSizeCompat(int width, int height) {
		// Calls the base overrideSize directly, which skips this class's override; that override
		// throws a NullPointerException through throw null.
		super.overrideSize(width, height);
	}

	public final void setSizeMultiplier(float sizeMultiplier) {
		// Accepts values from 0 to 1 inclusive; for example, 1.5 or -0.1 throws.
		if (sizeMultiplier < 0 || sizeMultiplier > 1) {
			throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
		}
		super.sizeMultiplier = sizeMultiplier;
	}

	@Override
	public final RequestBuilderBase overrideSize(int width, int height) {
		throw null;
	}
}
