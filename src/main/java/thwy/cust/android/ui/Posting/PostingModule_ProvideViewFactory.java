/*
 * Fetches the posting view from the module on every get. checkNotNull turns a null from
 * provideView into a NullPointerException with the given message, so null is never injected.
 */
package thwy.cust.android.ui.Posting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostingModule_ProvideViewFactory implements Factory<PostingContract.PostingView> {
  private final PostingModule module;

  public PostingModule_ProvideViewFactory(PostingModule module) {
    this.module = module;
  }

  @Override
  public PostingContract.PostingView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostingContract.PostingView> create(PostingModule module) {
    return new PostingModule_ProvideViewFactory(module);
  }
}
