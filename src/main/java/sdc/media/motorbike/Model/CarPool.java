/*
 * Car pool whose allocate makes a new Car that still needs init.
 */
package sdc.media.motorbike.Model;

public class CarPool extends MemoryPool<Car> {

    @Override
    protected Car allocate() {
        return new Car();
    }
}
