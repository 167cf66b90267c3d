/*
 * Dagger factory that supplies the view held by a CommunityModule. Each get() asks the module
 * again, so it returns whatever the module holds at that moment and throws a NullPointerException
 * if that is null.
 */
package community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityModule_ProvideViewFactory
        implements Factory<CommunityContract.CommunityView> {
    private final CommunityModule module;
    public CommunityModule_ProvideViewFactory(CommunityModule module) {
        this.module = module;
    }
    @Override
    public CommunityContract.CommunityView get() {
        return provideInstance();
    }

    public CommunityContract.CommunityView provideInstance() {

        return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");}

public static Factory<CommunityContract.CommunityView> create(CommunityModule module) {
        return new CommunityModule_ProvideViewFactory(module);} }
