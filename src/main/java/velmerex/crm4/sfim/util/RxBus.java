/*
 * In-process event bus. One serialized PublishSubject receives every post, and each subscriber
 * filters by class.
 */
package velmerex.crm4.sfim.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内事件总线: post 的对象交给订阅了该类型的观察者
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    /**
     * toSerialized lets posts arrive from several threads. A publish subject keeps no replay, so
     * only current subscribers see an event.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * ofType also passes instances of subclasses.
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
