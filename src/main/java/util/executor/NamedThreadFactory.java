package util.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import concurrent.WrappedRunnable;

/**
 * Wraps every task in WrappedRunnable and gives each thread a numbered name built from namePrefix.
 */
public final class NamedThreadFactory implements ThreadFactory {
   public final AtomicInteger threadCount = new AtomicInteger();
   public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

   public final String namePrefix;              //Prefixo a ser acrescentado no nome da thread.

   public NamedThreadFactory() {
      this.namePrefix = "GAC_Executor";
   }

   @Override
   public final Thread newThread(Runnable r) {
      Runnable wrapped = new WrappedRunnable(r, 0);  //Envolve a tarefa antes de entregá-la à fábrica padrão.

      // Daemon flag, priority and thread group come from the default factory; only the name is
      // replaced below.
      Thread thread = defaultFactory.newThread(wrapped);    //Cria uma nova instância do Thread

      // Atomic, so concurrent calls never share a number. Numbering starts at 0, so the first
      // thread is GAC_Executor[0].
      int threadNumber = threadCount.getAndIncrement();   //aumenta o contador de threads e obtém o número da thread atual.
      thread.setName(namePrefix + "[" + threadNumber + "]");   //Define o nome da thread com um prefixo e o número da thread atual.

      return thread;   //Retorna a nova thread criada.
   }
}
