/*
 * Hands out fixed-size Allocation blocks and takes them back for reuse. Released blocks sit in a
 * stack in availableAllocations[0, availableCount), while allocatedCount tracks blocks currently
 * handed out. An optional initial count pre-builds blocks as slices of one shared byte array,
 * initialData. targetBufferSize bounds how many pooled blocks trim keeps; setTargetBufferSize
 * trims only when the target drops, and reset sets it to zero when trimOnReset is on.
 * Counter-changing methods are synchronized on this, and both release methods call notifyAll so
 * threads waiting on this monitor can recheck.
 */
package media.playback;

import com.google.common.base.Preconditions;

import java.util.Arrays;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.exoplayer.upstream.Allocator;

public final class DefaultAllocator implements Allocator {
    public int allocatedCount;
    public int availableCount;
    public Allocation[] availableAllocations;
    public final byte[] initialData;
    public final int individualAllocationSize;
    public final boolean trimOnReset;
    public int targetBufferSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this(trimOnReset, individualAllocationSize, 0);
    }

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize, int initialAllocationCount) {
        Preconditions.checkArgument(individualAllocationSize > 0);

        Preconditions.checkArgument(initialAllocationCount >= 0);

        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
        this.availableCount = initialAllocationCount;
        // Reserves 100 slots beyond the pre-built blocks; allocate doubles the array when more
        // blocks are outstanding than it has slots.
        this.availableAllocations = new Allocation[100 + initialAllocationCount];
        if (initialAllocationCount > 0) {
            // One backing array is shared by all pre-built blocks, and block i starts at offset i
            // times the size. For 3 blocks of 65536 bytes the array holds 196608 bytes, at offsets
            // 0, 65536 and 131072.
            this.initialData = new byte[initialAllocationCount * individualAllocationSize];

            for (int i = 0; i < initialAllocationCount; i++) {
                this.availableAllocations[i] = new Allocation(this.initialData, i * individualAllocationSize);
            }
        } else {
            this.initialData = null;
        }
    }

    @Override
    public synchronized void release(Allocation allocation) {
        // Pushes without a bounds check. A new block is created only when the pool is empty, and
        // allocate then grows the array to at least allocatedCount slots, so each block from this
        // allocator finds a free slot when it comes back.
        this.availableAllocations[this.availableCount++] = allocation;
        --this.allocatedCount;
        this.notifyAll();
    }

    @Override
    public synchronized Allocation allocate() {
        Allocation allocation;

        ++this.allocatedCount;
        if (this.availableCount > 0) {
            --this.availableCount;
            allocation = Preconditions.checkNotNull(this.availableAllocations[this.availableCount]);
            // Clearing the popped slot keeps every entry at index availableCount and above null.
            this.availableAllocations[this.availableCount] = null;
        } else {
            allocation = new Allocation(new byte[this.individualAllocationSize], 0);
            int recommendedCapacity = this.allocatedCount;
            Allocation[] segment = availableAllocations;
            if (recommendedCapacity > segment.length) {
                // For example, with 100 slots, the 101st outstanding block doubles the array to
                // 200 slots.
                this.availableAllocations = Arrays.copyOf(segment, segment.length * 2);
            }
        }

        return allocation;
    }

    @Override
    public synchronized void release(Allocator.AllocationNode allocationNode) {
        for (; allocationNode != null; allocationNode = allocationNode.next()) {
            this.availableAllocations[this.availableCount++] = allocationNode.getAllocation();
            --this.allocatedCount;
        }

        this.notifyAll();
    }

    @Override
    public synchronized void trim() {
        // Example: a 200000-byte target with 65536-byte blocks needs 4 blocks. With 1 block handed
        // out, 3 may stay pooled, so a pool of 10 is cut to 3.
        int targetAllocationCount = Util.ceilDivide(this.targetBufferSize, this.individualAllocationSize);
        int targetAvailableAllocationCount = Math.max(0, targetAllocationCount - this.allocatedCount);
        if (targetAvailableAllocationCount >= this.availableCount) {
            return;
        }

        int lastIndex;
        int firstInitialDataIndex;
        if (this.initialData != null) {
            // Move allocations backed by initialData to the front so they are kept.
            lastIndex = this.availableCount - 1;

            for (firstInitialDataIndex = 0; firstInitialDataIndex <= lastIndex; ) {
                Allocation allocation = Preconditions.checkNotNull(this.availableAllocations[firstInitialDataIndex]);
                if (allocation.data == this.initialData) {
                    ++firstInitialDataIndex;
                } else {
                    Allocation lastAllocation = Preconditions.checkNotNull(this.availableAllocations[lastIndex]);
                    if (lastAllocation.data != this.initialData) {
                        --lastIndex;
                    } else {
                        this.availableAllocations[firstInitialDataIndex] = lastAllocation;
                        this.availableAllocations[lastIndex] = allocation;
                        --lastIndex;
                        ++firstInitialDataIndex;
                    }
                }
            }

            // Blocks backed by initialData are not dropped, because initialData stays referenced
            // by this allocator and dropping them would free no memory.
            targetAvailableAllocationCount = Math.max(targetAvailableAllocationCount, firstInitialDataIndex);
            if (targetAvailableAllocationCount >= this.availableCount) {
                return;
            }
        }

        Arrays.fill(this.availableAllocations, targetAvailableAllocationCount, this.availableCount, (Object) null);
        this.availableCount = targetAvailableAllocationCount;
    }

    @Override
    public synchronized int getTotalBytesAllocated() {
        // Counts only blocks handed out; pooled blocks are not included.
        return this.allocatedCount * this.individualAllocationSize;
    }

    @Override
    public int getIndividualAllocationLength() {
        return this.individualAllocationSize;
    }

    public synchronized void reset() {
        if (this.trimOnReset) {
            this.setTargetBufferSize(0);
        }
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        // Raising the target never trims; pooled blocks stay until a lower target is set.
        boolean targetBufferSizeReduced = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (targetBufferSizeReduced) {
            this.trim();
        }
    }
}
