/*
 * Checks that DataHolder delivers its data once both data and listener are set, and that get
 * throws when it holds no data.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DataHolderTest {

    @Test
    public void deliversOnceBothDataAndConsumerAreSet() {
        List<String> got = new ArrayList<>();
        DataHolder<String> holder = new DataHolder<>();
        holder.setData("a", true);
        holder.setListener(got::add);
        holder.dispatchIfPending();
        // A second dispatch delivers nothing more, so got holds "a" only once.
        holder.dispatchIfPending();
        assertEquals(List.of("a"), got);
        // After delivery the holder's state is EMPLOYED.
        assertEquals(DataState.EMPLOYED, holder.state);
    }

    @Test(expected = IllegalStateException.class)
    public void getWithoutDataThrows() {
        new DataHolder<String>().get();
    }
}
