package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module registry: LogTags slots, the interfaces modules are reached by, and the data holders. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRegistryTest {

    public static class BlockModule extends BaseModule implements ModuleCallbacks.SimpleCallbacks {
        int depth;

        @Override
        public void enterBlockMode() {
            depth++;
        }

        @Override
        public void leaveBlockMode() {
            depth--;
        }
    }

    @Test
    public void moduleInSlotIsWhatEveryCallerGets() {
        LoggerImpl slot = new LoggerImpl(".registrytest.block");
        BlockModule module = new BlockModule();
        slot.setHandler(module);
        // A second module is ignored; the first one set in a slot stays.
        slot.setHandler(new BlockModule());

        assertSame(module, slot.getHandler());
        assertSame(module, slot.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class));
        assertSame(module, slot.getHandlerAs(BlockModule.class));
        slot.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).enterBlockMode();
        assertEquals(1, module.depth);
        try {
            // getHandlerAs casts, so an interface the module does not implement throws
            // ClassCastException.
            slot.getHandlerAs(ModuleCallbacks.GameCallbacks.class);
            fail("a module is only reached by an interface it implements");
        } catch (ClassCastException expected) {
        }

        // Data a module attaches to its slot is found by any holder over the same slot.
        NamedModule data = new NamedModule();
        // Attached through one holder and read through another. getData takes the slot's label,
        // here "block" from ".registrytest.block".
        new CachedEntity(slot).attach(module, data);
        CachedEntity other = new CachedEntity(slot);
        assertSame(data, other.getValue());
        assertSame(data, other.getAs(NamedModule.class));
        assertSame(data, module.getData("block"));
    }

    @Test
    public void userChatModuleIsReachedThroughItsSlotAndHolder() {
        assertSame(LogTags.userMsgTag, ModuleHolders.userMsgHolder.factory);
        assertSame(LogTags.netTag, ModuleHolders.netHolder.factory);
        assertSame(LogTags.guildManagerTag, ModuleHolders.guildManagerHolder.factory);

        // The first module set in a slot stays, so an earlier start may already have placed one.
        LogTags.userMsgTag.setHandler(new SupportModule());
        SupportModule registered = LogTags.userMsgTag.getHandlerAs(SupportModule.class);

        assertSame(registered, LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class));
        UserMsgStore store = ModuleHolders.userMsgHolder.getAs(UserMsgStore.class);
        assertSame(store, registered.getData(LogTags.userMsgTag.getLabel()));
    }
}
